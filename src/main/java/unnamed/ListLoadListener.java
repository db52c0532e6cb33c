package unnamed;

/**
 * 数据加载回调接口
 */
public interface ListLoadListener {

    /**
     * 刷新完成
     */
    void onRefreshFinish();

    /**
     * 加载更多完成
     */
    void onLoadMoreFinish(boolean noMore);

    /**
     * 第一次数据加载完成
     */
    void onFirstLoadFinish();

    /**
     * 数据为空
     */
    void onLoadEmpty(String tip);
}
