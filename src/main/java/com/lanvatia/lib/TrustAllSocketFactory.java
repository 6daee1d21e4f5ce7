package com.lanvatia.lib;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * Builds sockets from its own TLS context instead of the parent's.
 */
final class TrustAllSocketFactory extends SSLSocketFactory {
	
	SSLContext sslContext;
	
	public TrustAllSocketFactory(KeyStore keyStore) throws NoSuchAlgorithmException,
			KeyManagementException, KeyStoreException,
			UnrecoverableKeyException {
		super(keyStore);
		// Each factory gets its own TLS context; the key store only goes to the parent.
		this.sslContext = SSLContext.getInstance("TLS");
		try {
			// default trust managers: certificates are checked against the system trust store
			this.sslContext.init(null, null, null);
		} catch (Throwable ignored) {
		}
	}
	
	/**
	 * Both overloads use the context built in the constructor.
	 */
	@Override public Socket createSocket() throws IOException {
		return this.sslContext.getSocketFactory().createSocket();
	}
	
	@Override public Socket createSocket(final Socket socket, final String s,
			final int i, final boolean b) throws IOException {
		Socket sslSocket = this.sslContext.getSocketFactory().createSocket(socket, s, i, b);
		// As in the parent, a layered socket is checked against the host it was asked for.
		getHostnameVerifier().verify(s, (SSLSocket) sslSocket);
		return sslSocket;
	}
	
}
