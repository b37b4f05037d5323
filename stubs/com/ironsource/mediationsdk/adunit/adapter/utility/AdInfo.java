// Stand-in for IronSource SDK (ad info).
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
