// Stand-in for myTarget SDK (shortened target.j): request config.
package com.my.target;

public class j_2 {
}
