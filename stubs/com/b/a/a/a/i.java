/* Stand-in for the in-app billing library, which is not served here: the details of a purchase (none is ever made here). */
package com.b.a.a.a;

public class i {
}
