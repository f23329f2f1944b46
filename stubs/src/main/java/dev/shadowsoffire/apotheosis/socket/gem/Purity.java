// Stand-in for Apotheosis' Purity: the gem qualities used, from lowest to highest.
package dev.shadowsoffire.apotheosis.socket.gem;

public enum Purity {
    CRACKED, FLAWED, NORMAL
}
