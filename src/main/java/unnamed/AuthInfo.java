/*
 * Holds one authentication record: a token, secret, signature, user, device and session ids, an
 * expiry, a validity flag and the latest timestamp seen. Fields are set through plain setters and
 * reset together by clear. Only the timestamp setter filters its input, letting the value move
 * forward and ignoring zero.
 */
package unnamed;

/**
 * 鉴权信息的model
 */
public class AuthInfo
{
	private String token = null;

	private long expiry;

	private long latestStamp;

	private boolean valid;

	private String signature;

	private String userId = null;

	private String deviceId = null;

	private String sessionId = null;

	private String secret = null;

	/**
	 * 清空鉴权信息
	 */
	public void clear()
	{
		// Numbers go back to zero, the flag to false and strings to null, matching the field
		// defaults, so a cleared object looks freshly created.
		expiry = 0l;
		latestStamp = 0l;
		valid = false;
		token = null;
		secret = null;
		signature = null;
		userId = null;
		deviceId = null;
		sessionId = null;
	}

	public String getToken()
	{
		return token;
	}

	/**
	 * 获取秘钥密钥
	 * @return
	 */
	public String getSecret()
	{
		return secret;
	}

	/**
	 * 获取签名
	 * @return
	 */
	public String getSignature()
	{
		return signature;
	}

	/** 仅当传入的时间戳非0且不小于当前时间戳时更新
	 * @param stamp long 传入的时间戳
	 */
	public void setLatestStamp(long stamp)
	{
	    // 若新的时间戳小于当前时间戳，则不进行更新
		if (stamp < latestStamp || stamp == 0)
		{
			return;
		}

		// Equal stamps pass the check. For example, with latestStamp 100, a call with 100 rewrites
		// and logs it, while 99 or 0 is dropped.
		latestStamp = stamp;
		LogHub.print("AuthInfo.setLatestStamp=%d", stamp);
	}

	public long getLatestStamp()
	{
		return latestStamp;
	}

	public String getUserId()
	{
		return userId;
	}

	public String getDeviceId()
	{
		return deviceId;
	}

	public long getExpiry()
	{
		return expiry;
	}

	public String getSessionId()
	{
		return sessionId;
	}

	public boolean isValid()
	{
		return valid;
	}

	public void setToken(String token)
	{
		this.token = token;
	}

	public void setSecret(String secret)
	{
		this.secret = secret;
	}

	public void setSignature(String signature)
	{
		this.signature = signature;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public void setDeviceId(String deviceId)
	{
		this.deviceId = deviceId;
	}

	public void setExpiry(long expiry)
	{
		this.expiry = expiry;
	}

	public void setValid(boolean valid)
	{
		this.valid = valid;
	}

	public void setSessionId(String sessionId)
	{
		this.sessionId = sessionId;
	}
}
