// Stand-in for myTarget SDK (shortened target.y4): ad request config.
package com.my.target;

public class y4_2 {
}
