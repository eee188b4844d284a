package unnamed;

/**
 * 配置服务（已废弃）：{@code MApiServiceProvider.configService()} 的返回类型，默认实现返回 null。
 */
public interface ConfigService {
}
