/*
 * Read-only texts for a personal-information notice: the title, the body, and the submit and
 * refuse labels. All four are null until filled.
 */
package tide.juyun.com.bean;

/**
 * 个人信息保护提示 personalinfo.json
 */
public class PersonalinfoBean {
    private String title;
    private String content;
    private String submit;
    private String refuse;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSubmit() {
        return submit;
    }

    public String getRefuse() {
        return refuse;
    }
}
