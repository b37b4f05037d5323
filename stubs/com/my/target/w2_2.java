// Stand-in for myTarget SDK (shortened target.w2): instream research data.
package com.my.target;

public class w2_2 extends o_2 {
}
