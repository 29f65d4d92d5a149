/*
 * Stand-in for the Douyin open SDK (a sign-in service, under its shrunk names): a request.
 */
package c.g.a.a.a.b.b;

public class a_2 {
}
