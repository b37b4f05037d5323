// Stand-in for myTarget SDK (shortened target.o): an ad data section.
package com.my.target;

public class o_2 {
}
