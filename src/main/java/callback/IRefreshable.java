package callback;

/**
 * 可刷新的自定义视图的标记接口
 */
public interface IRefreshable {
}
