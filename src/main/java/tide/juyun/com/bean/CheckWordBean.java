/*
 * Read-only result of a word check: two int codes and the matched word, with getters and no
 * setters.
 */
package tide.juyun.com.bean;

/**
 * 敏感词检查 check_word.php
 */
public class CheckWordBean {
    private int code;
    private int type;
    private String word;

    public int getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public String getWord() {
        return word;
    }
}
