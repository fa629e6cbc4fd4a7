// Stand-in for LChart's XAxis (obfuscated as f.d).
package com.linheimx.app.library.f;

public class d extends a {
}
