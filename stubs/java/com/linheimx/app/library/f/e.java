// Stand-in for LChart's YAxis (obfuscated as f.e).
package com.linheimx.app.library.f;

public class e extends a {
}
