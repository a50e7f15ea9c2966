// Stand-in for the transport service's checked exception.
package com.ralnoro.services;

public class TransportException extends Exception {
}
