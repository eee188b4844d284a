// Stand-in for the speech SDK's server voice-activity info (com.meituan.ai.speech.base.net.data.
// ServerVadInfo), which no registry serves. The stand-in recognizer never issues one.
package com.meituan.ai.speech.base.net.data;

/**
 * One voice-activity segment reported by the recognition server.
 */
public class ServerVadInfo {
}
