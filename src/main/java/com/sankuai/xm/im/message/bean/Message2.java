package com.sankuai.xm.im.message.bean;

/**
 * A message as the IM client hands it to its receive listeners.
 */
public class Message2 {
}
