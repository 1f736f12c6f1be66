/*
 * Wraps an OkHttp Cookie so it can go through Java serialization. writeObject stores the cookie's
 * fields one by one, and readObject rebuilds a new Cookie from them through Cookie.Builder.
 * Because both fields are transient, the original cookie exists only on the writing side and the
 * rebuilt one only on the reading side. getCookies returns whichever of the two is present.
 */
package com.quavivio.library.okhttp;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableOkHttpCookies implements Serializable {
    /**
     * Cookie is not Serializable, so both fields are transient and the custom
     * writeObject/readObject pair carries the data instead.
     */
    private transient final Cookie cookies;
    private transient Cookie clientCookies;

    public SerializableOkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    /**
     * Prefers the cookie rebuilt by readObject. On a freshly constructed instance clientCookies is
     * null, so the constructor argument is returned.
     */
    public Cookie getCookies(){
        Cookie bestCookies = cookies;
        if(clientCookies != null){
            bestCookies = clientCookies;
        }
        return bestCookies;
    }




    /**
     * The write order must match the read order in readObject exactly, since the stream carries no
     * field names.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        boolean persistent = in.readBoolean();

        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name);
        builder = builder.value(value);
        // Only persistent cookies get an explicit expiry. A non-persistent one is rebuilt without
        // expiresAt, so it comes back as a session cookie again.
        builder = persistent ? builder.expiresAt(expiresAt) : builder;
        // hostOnlyDomain restores the host-only flag, while domain() gives a cookie that also
        // matches subdomains.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        clientCookies = builder.build();
    }
}
