// Stand-in for Apotheosis' Purity: gem qualities, from lowest to highest.
package dev.shadowsoffire.apotheosis.socket.gem;

public enum Purity {
    CRACKED, CHIPPED, FLAWED, NORMAL, FLAWLESS, PERFECT
}
