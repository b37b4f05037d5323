// Stand-in for myTarget SDK (shortened target.z6): loader settings.
package com.my.target;

public class z6_2 {
}
