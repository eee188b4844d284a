/*
 * Describes a raw HTTP-style response with URL, status code, reason, headers and body, plus a
 * Builder that starts empty or copies an existing response. The built response keeps no copy of
 * its own: each getter reads the Builder's current fields, so later Builder calls change what an
 * already built response reports.
 */
package com.sankuai.meituan.retrofit2.raw;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Headers2;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.util.List;

public interface RawResponse {
 
  String url();
 
  int code();
 
  String reason();
 
  List<Header> headers();
 
  ResponseBody body();

  final class Builder {

    private String url;
    /**
     * Starts at -1 so build() fails unless a code was copied or set; for example new
     * Builder().build() throws "code < 0: -1".
     */
    private int code = -1;
    private String reason;
    private Headers2.Builder headers;
    private ResponseBody body;

    public Builder() {
      this.headers = new Headers2.Builder();
    }

    public Builder(RawResponse raw) {
      this.url = raw.url();
      this.code = raw.code();
      this.reason = raw.reason();
      this.body = raw.body();
      // A null header list from the source becomes an empty header builder, so addHeader and
      // removeHeader always have something to work on.
      if (raw.headers() == null) {
        this.headers = new Headers2.Builder();
      } else {
        this.headers = new Headers2.Builder().addAll(raw.headers());
      }
    }

    public Builder setCode(int code) {
      this.code = code;
      return this;
    }

    public Builder setBody(ResponseBody body) {
      this.body = body;
      return this;
    }

    public Builder addHeader(String key, String value) {
      headers.add(key, value);
      return this;
    }

    public Builder removeHeader(String key) {
      headers.removeAll(key);
      return this;
    }
    
    public RawResponse build() {
      if (code < 0) {
        throw new IllegalStateException("code < 0: " + code);
      }
      return new RawResponse() {
        @Override
        public String url() {
          return Builder.this.url;
        }

        @Override
        public int code() {
          return Builder.this.code;
        }

        @Override
        public String reason() {
          return Builder.this.reason;
        }

        @Override
        public List<Header> headers() {
          // Builds a new header list on every call, so it reflects headers added or removed after
          // build().
          return Builder.this.headers.build().toList();
        }

        @Override
        public ResponseBody body() {
          return Builder.this.body;
        }
      };
    }

  }
  
}
