package app.tracking;

/**
 * The trip being surveyed: route number, start station and terminal station.
 */
public class RouteQuery {
  private final String number;
  private final String startStation;
  private final String terminalStation;

  /**
   * Stores the values as given, with no check for null or empty strings; only the number can be
   * read back.
   */
  public RouteQuery(String number, String startStation, String terminalStation) {
    this.number = number;
    this.startStation = startStation;
    this.terminalStation = terminalStation;
  }

  public String getNumber() {
    return number;
  }
}
