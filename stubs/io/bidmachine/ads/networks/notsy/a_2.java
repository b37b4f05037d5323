// Stand-in for BidMachine's notsy network (shortened notsy.a): an ad.
package io.bidmachine.ads.networks.notsy;

public class a_2 {
}
