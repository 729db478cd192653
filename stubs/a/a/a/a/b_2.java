/* Stand-in for a library class that is not served here: the board configuration lists it, and no member is called. */
package a.a.a.a;

public class b_2 {
}
