package unnamed;

public interface CommonApi extends LoadingView {
}
