/*
 * Implementors return their converted value from map, which takes no arguments.
 */
package unnamed;

/**
 * 服务器数据到界面数据的转换
 */
public interface Mapper<T> {
    T map();
}
