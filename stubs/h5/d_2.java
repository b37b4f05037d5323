// Stand-in for the datatransport priority (shortened h5.d).
package h5;

public enum d_2 { DEFAULT, VERY_LOW, HIGHEST }
