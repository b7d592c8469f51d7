package hr.fer.zpm.dev;

import java.time.LocalDate;

/**
 * Stand-in for the development application's switches: -DdevApp=true runs as the development
 * application; the euro replaced the kuna on 1 January 2023.
 */
public class DevApplication {

  public static boolean isDevApp() {
    return Boolean.getBoolean("devApp");
  }

  public static boolean isPrijeEura() {
    return LocalDate.now().isBefore(LocalDate.of(2023, 1, 1));
  }
}
