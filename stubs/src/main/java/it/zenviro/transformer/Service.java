package it.zenviro.transformer;

/**
 * Stand-in for the service host's service descriptor of a result (the host is not available).
 */
public class Service {
}
