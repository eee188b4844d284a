/*
 * Holds a point with latitude, longitude, label and tag as a message of type 9, with copyTo
 * copying these fields onto another message of the same class.
 */
package unnamed;

/** 导航点*/


public class NaviPointMessage extends BaseMessage3 {
    private double latitude = 0.0, longitude = 0.0;
    private String label = "", tag = "";
    public NaviPointMessage(){
        setMsgType(9);
    }

    public String getTag(){
        return tag;
    }
    public double getLatitude(){
        return latitude;
    }
    public double getLongitude(){
        return longitude;
    }
    public String getLabel(){
        return label;
    }
    public void setLatitude(double latitude){
        this.latitude = latitude;
    }
    public void setLongitude(double longitude){
        this.longitude = longitude;
    }
    public void  setLabel(String label){
        this.label = label;
    }

    @Override
    public void copyTo(BaseMessage3 obj) {
        super.copyTo(obj);
        // Base fields are copied first; a target of another type receives only those.
        if(!(obj instanceof NaviPointMessage)) return;
        ((NaviPointMessage)obj).latitude = latitude;
        ((NaviPointMessage)obj).longitude = longitude;
        ((NaviPointMessage)obj).label = label;
        ((NaviPointMessage)obj).tag = tag;
    }
}
