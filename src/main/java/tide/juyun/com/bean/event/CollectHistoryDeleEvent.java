package tide.juyun.com.bean.event;

/**
 * 收藏/历史已删除
 */
public class CollectHistoryDeleEvent {
}
