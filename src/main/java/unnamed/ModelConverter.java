/*
 * Converts between wire packets and in-app message objects with field-by-field copies. toProto
 * builds an acknowledgement for one message, filled with the session's flags and uid and device
 * type 1. fromProto and toSummary copy request and channel fields into new objects.
 */
package unnamed;

public class ModelConverter {
    public static ByteTable toProto(BodyMessage bodyMessage){
        DataSendAckPacket dataTransferResponse = new DataSendAckPacket();
        dataTransferResponse.setFlags(SessionManager.getInstance().getFlags());
        dataTransferResponse.setUid(SessionManager.getInstance().getUid());
        dataTransferResponse.setDeviceType((byte) 1);

        dataTransferResponse.setType(bodyMessage.getType());
        // Acknowledges exactly one message, wrapping its single id in a one-element array.
        dataTransferResponse.setMessageIds(new long[]{bodyMessage.getMessageId()});
        dataTransferResponse.setExtraBytes(bodyMessage.getExtraBytes());
        return dataTransferResponse;
    }

    public static BodyMessage fromProto(DataSendRequest dataTransferRequest){
        BodyMessage bodyMessage = new BodyMessage();
        bodyMessage.setData(dataTransferRequest.getData());
        bodyMessage.setType(dataTransferRequest.getType());
        bodyMessage.setMessageId(dataTransferRequest.getMessageId());
        bodyMessage.setChannel(dataTransferRequest.getChannel());
        return bodyMessage;
    }

    public static ChannelInfoMessage toSummary(ChannelInfo channelInfo){
        ChannelInfoMessage channelInfoMessage = new ChannelInfoMessage();
        channelInfoMessage.setChannelId(channelInfo.getChannelId());
        channelInfoMessage.setChannelType(channelInfo.getChannelType());
        channelInfoMessage.setName(channelInfo.getName());
        // Casts the header to ChannelHeader to read its flags, so a header of another type throws
        // ClassCastException.
        channelInfoMessage.setFlags(((ChannelHeader) channelInfo.getHeader()).flags);
        channelInfoMessage.setExtension(channelInfo.getExtension());
        channelInfoMessage.setCreateTime(channelInfo.getCreateTime());
        channelInfoMessage.setUpdateTime(channelInfo.getUpdateTime());
        channelInfoMessage.setOwnerId(channelInfo.getOwnerId());
        channelInfoMessage.setStatus(channelInfo.getStatus());
        return channelInfoMessage;
    }
}
