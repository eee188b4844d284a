/*
 * Holds a generic record's fields for StoreHolder subclasses, with plain setters and getters that
 * do no checks, conversion or defaults beyond Java's zero and null. Values are stored and returned
 * exactly as passed, so each accessor pair round-trips any value, including null strings and
 * negative numbers. Some fields lack one or both accessors: level, serialNumber and mode can only
 * be read, count and flag can only be written, and reserved has neither.
 */
package unnamed;

public abstract class AbstractRecord2<T extends Countable3> extends StoreHolder<T> {

    protected byte messageType;
    protected byte rank;
    /**
     * No accessor touches reserved, so only subclasses or same-package code can read or write it.
     */
    protected byte reserved;
    protected short shortCode;

    /**
     * level, serialNumber and mode have no setter, so only subclasses or same-package code can
     * assign them; until then they read as zero.
     */
    protected int level;
    protected long serialNumber;
    protected int mode;

    protected String name;
    protected String description;
    protected long size;

    protected String summary;
    protected String author;
    protected long timestamp;
    protected String owner;
    /**
     * The setter and getter pass the array reference straight through, so the caller and the
     * record share one array and later writes to it show up in both.
     */
    protected byte[] payload;
    protected long lastModified;
    protected long weight;


    /**
     * enabled starts as false, so isEnabled() reports false for a new record until setEnabled is
     * called.
     */
    protected boolean enabled;
    protected byte flag;
    protected short subType;
    protected long expiry;
    protected long startTime;
    protected long endTime;
    /**
     * count can be set here but has no getter in this class.
     */
    protected int count;



    public void setShortCode(short shortCode) {
        this.shortCode = shortCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setMessageType(byte messageType) {
        this.messageType = messageType;
    }

    public void setRank(byte rank) {
        this.rank = rank;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWeight(long weight) {
        this.weight = weight;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public void setSubType(short subType) {
        this.subType = subType;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public short getShortCode() {
        return shortCode;
    }

    public int getLevel() {
        return level;
    }

    
    public String getDescription() {
		return description;
	}

	public long getSize() {
        return size;
    }

    public byte getMessageType() {
        return messageType;
    }

    public byte getRank() {
        return rank;
    }

    public String getSummary() {
        return summary;
    }

    public String getAuthor() {
        return author;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getOwner() {
        return owner;
    }

    public byte[] getPayload() {
        return payload;
    }

    public long getLastModified() {
        return lastModified;
    }

    public String getName() {
        return name;
    }

    public long getWeight() {
        return weight;
    }
    
    public int getMode(){
    	return mode;
    }

    public long getSerialNumber(){
        return serialNumber;
    }
    
    public long getExpiry() {
		return expiry;
	}

	public short getSubType() {
        return subType;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
