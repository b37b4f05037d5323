// Stand-in for myTarget SDK (shortened target.e6): a data holder.
package com.my.target;

public class e6_2 {
}
