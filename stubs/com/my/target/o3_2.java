// Stand-in for myTarget SDK (shortened target.o3): interstitial ad data.
package com.my.target;

public class o3_2 extends o_2 {
}
