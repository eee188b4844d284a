/*
 * Joins four channel interfaces into one type with no members of its own.
 */
package com.meituan.android.common.statistics.channel;

public interface IChannelInterface extends IDeprecatedInterface, IPublicInterface, ChannelEventListener, ChannelSettings {

}
