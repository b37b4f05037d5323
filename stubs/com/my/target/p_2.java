// Stand-in for myTarget SDK (shortened target.p): an ad response.
package com.my.target;

public class p_2 {
}
