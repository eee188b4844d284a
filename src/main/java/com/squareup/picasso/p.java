package com.squareup.picasso;

public
class p {

    private String a;

    private String b;

    private int c;
    private int d;
    private int e;
    private String f;
    private int g;
    private int h;
    private int i;
    private int j;
    private int k;
    private int l;
    private String n;
    private boolean m;

 /**
  * Stores the cache key; the getter a() returns the URL, not this value.
  */
 public void a(String cacheKey){
        this.a=cacheKey;
    }

    public String a() {
        return b;
    }

    public void b(String url) {
        this.b = url;
    }

    /**
     * Returns the width set by a(int).
     */
    public int b() {
        return c;
    }

    public void a(int width) {
        this.c = width;
    }

    /**
     * Returns the height set by b(int).
     */
    public int c() {
        return d;
    }

    public void b(int height) {
        this.d = height;
    }

    /**
     * Returns the value set by c(int).
     */
    public int d() {
        return e;
    }

    public void c(int quality) {
        this.e = quality;
    }

    public String e() {
        return f;
    }

    public void c(String format) {
        this.f = format;
    }

    /**
     * Returns the value set by d(int).
     */
    public int f() {
        return g;
    }

    public void d(int rotation) {
        this.g = rotation;
    }

    /**
     * Returns the value set by e(int).
     */
    public int g() {
        return h;
    }

    public void e(int padding) {
        this.h = padding;
    }

    public void f(int sampleSize) {
        this.i = sampleSize;
    }

    public void g(int tileSize) {
        this.j = tileSize;
    }

    public void h(int priority) {
        this.k = priority;
    }

    public void i(int retryCount) {
        this.l = retryCount;
    }

    public void a(boolean enabled) {
        this.m = enabled;
    }

    public void d(String tag) {
        this.n = tag;
    }
}
