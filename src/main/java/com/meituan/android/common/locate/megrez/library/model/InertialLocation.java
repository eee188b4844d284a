/*
 * Mutable holder for one inertial position result: coordinates, height, error radius (cep),
 * heading in the engine's own convention, speed, motion type and an exception flag with reason.
 * Sentinels mark unset fields: heading -1000, motion type -1 and zero coordinates, each tested by
 * a hasValid method. Conversions between heading and GPS bearing go through Utils.
 */
package com.meituan.android.common.locate.megrez.library.model;

import android.location.Location;

import com.meituan.android.common.locate.megrez.library.utils.Utils;

public class InertialLocation {
    private double latitude;
    private double longtitude;
    private double height;
    private double cep;
    private double heading;
    private int motionType;
    private double speed;
    private boolean isExceptionHappend;
    private int exceptionReason;


    public static final int MOTION_TYPE_Motionless = 0;
    public static final int MOTION_TYPE_Person = 1;
    public static final int MOTION_TYPE_Vehicle = 2;
    public static final int MOTION_TYPE_Default = 3;//第一个点使用默认值
    public static final int MOTION_TYPE_INVALID = -1;

    public static final int ERROR_CODE_NONE = 0;//无错误
    public static final int ERROR_CODE_CPP_FAILED_WHEN_SEND_NATIVE = 1;//发送native，但native失败
    /**
     * Sentinel compared exactly in hasValidHeading.
     */
    private static final double DEFAULT_INVALID_HEADING_VALUE = -1000;


    /**
     * Motion type starts invalid, while the heading is taken as given, so hasValidHeading is true
     * unless -1000 is passed. The exception flag and reason start at false and 0.
     */
    public InertialLocation(double latitude, double longtitude, double height, double cep, double heading, double speed) {
        this.motionType = MOTION_TYPE_INVALID;
        this.latitude = latitude;
        this.longtitude = longtitude;
        this.cep = cep;
        this.height = height;
        this.heading = heading;
        this.speed = speed;
    }


    /**
     * The Location's altitude becomes the height field. The Location must be non-null because its
     * getters are called directly.
     */
    public InertialLocation(Location location, double heading, double cep, double speed){
        this(location.getLatitude(), location.getLongitude(), location.getAltitude(), cep, heading, speed);
    }

    /**
     * Coordinates stay 0, so hasValidCoords is false, and the heading holds the sentinel until one
     * is set.
     */
    public InertialLocation(){
        this.heading = DEFAULT_INVALID_HEADING_VALUE;
        this.motionType = MOTION_TYPE_INVALID;
        this.speed = 0;
    }


    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(double longtitude) {
        this.longtitude = longtitude;
    }

    public double setAltitude() {
        return height;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getCep() {
        return cep;
    }

    public void setCep(double cep) {
        this.cep = cep;
    }

    public double getHeading() {
        return heading;
    }

    public void setHeading(double heading) {
        this.heading = heading;
    }

    public int getMotionType() {
        return motionType;
    }

    public void setMotionType(int motionType) {
        this.motionType = motionType;
    }


    public boolean isExceptionHappend() {
        return isExceptionHappend;
    }

    public void setExceptionHappend(boolean exceptionHappend) {
        isExceptionHappend = exceptionHappend;
    }

    public double getAltitude(){
        return this.height;
    }

    /**
     * Narrows the heading to float before Utils converts it to a bearing.
     */
    public float getBearing(){
        return Utils.convertMegrezHeading2Bearing((float) this.heading);
    }

    public double getSpeed(){
        return this.speed;
    }

    public boolean hasValidHeading(){
        return this.heading != DEFAULT_INVALID_HEADING_VALUE;
    }

    public boolean hasValidMotionType(){
        return this.motionType != MOTION_TYPE_INVALID;
    }

    /**
     * A coordinate of exactly 0 in either axis counts as missing, so a point with latitude 0 also
     * reads as invalid.
     */
    public boolean hasValidCoords(){
        return this.latitude != 0 && this.longtitude != 0;
    }

    /**
     * Takes a GPS bearing in degrees and stores it in the engine convention that getBearing
     * converts back from.
     */
    public void setInertHeadingFromGpsBearing(double headingDegree){
        this.heading = Utils.convertBearing2MegrezHeading((float) headingDegree);
    }



    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public int getExceptionReason() {
        return exceptionReason;
    }

    public void setExceptionReason(int exceptionReason) {
        this.exceptionReason = exceptionReason;
    }

    /**
     * Leaves out speed and exceptionReason.
     */
    @Override
    public String toString() {
        return "InertialLocation{" +
                "isExcep？=" + isExceptionHappend +
                ", latitude=" + latitude +
                ", longtitude=" + longtitude +
                ", height=" + height +
                ", cep=" + cep +
                ", heading=" + heading +
                ", motionType=" + motionType +
                '}';
    }
}
