/*
 * Stand-in for the Douyin open SDK (a sign-in service, under its shrunk names): a response and
 * its type.
 */
package c.g.a.a.a.b.b;

public abstract class b_2 {

    public abstract int getType();
}
