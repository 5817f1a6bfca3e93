/*
 * Holds a lazily created shared instance and a linked list of entries, with MAX_SIZE 100.
 */
package app.monitor;

import java.util.LinkedList;

import logstore.LogStore;

public final class EventQueue implements LogStore {
  public static final Integer MAX_SIZE = 100;
  public static EventQueue instance;
  public LinkedList queue;

  public EventQueue() {
    queue = new LinkedList<>();
  }

}
