package unnamed;

/**
 * 默认不做处理的实现类
 *
 */
public class DefaultExtension extends AbstractCallbackHolder {
}
