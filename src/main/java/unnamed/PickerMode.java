package unnamed;

public enum PickerMode {
    TIME, DATE;

    /**
     * Built once at class load from all constants, so adding a constant changes its input.
     */
    private static final sv3 modeLookup = tv3.a(values());
    
}
