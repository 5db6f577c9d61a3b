package unnamed;

/** A screen's presenter: started once by its screen. */
public interface IPresenter {
    void start();
}
