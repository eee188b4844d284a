package unnamed;

/**
 * 协议解析器，默认使用二进制协议
 */
public class ThriftDeserializer
{

	/**
	 * 内存通道
	 */
	private final MemoryTransport transport;

	private final ThriftInput protocol;

	/**
	 * 实例化
	 */
	public ThriftDeserializer()
	{
		// Binary protocol by default.
		this(new BinaryProtocolFactory.Factory());
	}

	/**
	 * 实例化协议中转工厂
	 * @param transformers
	 */
	public ThriftDeserializer(Transformer transformers)
	{
		transport = new MemoryTransport();
		protocol = transformers.transform(transport);
	}

	/**
	 * 协议解析入参dataes
	 * @param data byte数组
	 * @param clazz 类类型
	 * @param <T> 泛型类型
	 * @return 类模型{@link RestThriftResponse}
	 * @throws Exception 异常
	 */
	public <T extends SortableKey> RestThriftResponse<T> deserialize(
			byte[] data,
			Class<T> clazz) throws Exception {
		try {
			transport.setData(data);
			return RestThriftResponse.read(protocol, clazz);
		} finally {
			transport.clear();
			protocol.reset();
		}
	}
}
