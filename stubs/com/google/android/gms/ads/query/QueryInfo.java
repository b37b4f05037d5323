// Stand-in for Google Mobile Ads (query info).
package com.google.android.gms.ads.query;

public class QueryInfo {
}
