/*
 * Stand-in for the Douyin open SDK (a sign-in service, under its shrunk names): the handler that
 * receives what the SDK reads from an intent.
 */
package c.g.a.a.a.b.a;

import android.content.Intent;

public interface a_2 {

    void c(c.g.a.a.a.b.b.a_2 request);

    void a(c.g.a.a.a.b.b.b_2 response);

    void b(Intent intent);
}
