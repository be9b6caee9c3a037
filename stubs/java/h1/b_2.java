// Stands in for androidx.room.DelegatingOpenHelper: e() gives the wrapped open helper.
package h1;

public interface b_2 extends p1.a_2 {
    p1.a_2 e();
}
