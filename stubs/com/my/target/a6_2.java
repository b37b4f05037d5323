// Stand-in for myTarget SDK (shortened target.a6): native ad data.
package com.my.target;

public class a6_2 extends o_2 {
}
