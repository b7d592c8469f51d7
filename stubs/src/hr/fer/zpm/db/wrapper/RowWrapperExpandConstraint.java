package hr.fer.zpm.db.wrapper;

import java.util.Set;

/** Stand-in for the wrapper framework's expand constraint: the names of the parents that may be expanded. */
public class RowWrapperExpandConstraint {

  private final Set<String> names;

  public RowWrapperExpandConstraint(String... names) {
    this.names = Set.of(names);
  }

  public boolean allows(String name) {
    return names.contains(name);
  }
}
