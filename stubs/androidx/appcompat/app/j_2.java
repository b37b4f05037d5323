// Stand-in for androidx.appcompat (shortened j_2, AppCompatActivity under its minified name).
package androidx.appcompat.app;

public class j_2 extends AppCompatActivity {
}
